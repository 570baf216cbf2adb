-- Translations database (assets/languages.sl3), attached by the app AS TRANSLATIONS. The app copies
-- it when the "languages.sl3" version in <pkg>.database_versions is not 5. Language columns that
-- have no translation hold '' (never NULL): several readers assign them to non-null strings.
PRAGMA user_version = 5;
BEGIN TRANSACTION;
CREATE TABLE android_metadata (locale TEXT DEFAULT 'en_US');
INSERT INTO android_metadata VALUES ('en_US');

-- Meanings of DICTIONARY entries (same DICTIONARY_ID); senses are separated by "; ".
CREATE TABLE DICTIONARY (
  DICTIONARY_ID INTEGER PRIMARY KEY,
  ENGLISH TEXT NOT NULL DEFAULT '',
  FRENCH TEXT NOT NULL DEFAULT '',
  SPANISH TEXT NOT NULL DEFAULT '',
  TURKISH TEXT NOT NULL DEFAULT '',
  INDONESIAN TEXT NOT NULL DEFAULT '',
  VIETNAMESE TEXT NOT NULL DEFAULT '',
  THAI TEXT NOT NULL DEFAULT '',
  GERMAN TEXT NOT NULL DEFAULT '',
  HUNGARIAN TEXT NOT NULL DEFAULT '',
  RUSSIAN TEXT NOT NULL DEFAULT ''
);
INSERT INTO DICTIONARY (DICTIONARY_ID, ENGLISH, FRENCH, SPANISH, GERMAN) VALUES (1, 'hello; how do you do', 'bonjour ; salut', 'hola', 'hallo; guten Tag');
INSERT INTO DICTIONARY (DICTIONARY_ID, ENGLISH, FRENCH, SPANISH, GERMAN) VALUES (2, 'thank you (for a gift or a favour); thanks', 'merci (pour un cadeau, une faveur)', 'gracias (por un regalo o un favor)', 'danke (für ein Geschenk, einen Gefallen)');
INSERT INTO DICTIONARY (DICTIONARY_ID, ENGLISH, FRENCH, SPANISH, GERMAN) VALUES (3, 'thank you (for a service); excuse me; please', 'merci (pour un service) ; excusez-moi ; s''il vous plaît', 'gracias (por un servicio); perdone; por favor', 'danke (für eine Dienstleistung); Entschuldigung; bitte');
INSERT INTO DICTIONARY (DICTIONARY_ID, ENGLISH, FRENCH, SPANISH, GERMAN) VALUES (4, 'to eat; to have a meal', 'manger ; prendre un repas', 'comer; tomar una comida', 'essen; eine Mahlzeit einnehmen');
INSERT INTO DICTIONARY (DICTIONARY_ID, ENGLISH, FRENCH, SPANISH, GERMAN) VALUES (5, 'friend', 'ami ; amie', 'amigo; amiga', 'Freund; Freundin');
INSERT INTO DICTIONARY (DICTIONARY_ID, ENGLISH, FRENCH, SPANISH, GERMAN) VALUES (6, 'school', 'école', 'escuela', 'Schule');
INSERT INTO DICTIONARY (DICTIONARY_ID, ENGLISH, FRENCH, SPANISH, GERMAN) VALUES (7, 'to have dim sum (yum cha); to drink tea', 'prendre le thé avec des dim sum ; boire du thé', 'tomar dim sum; beber té', 'Dim Sum essen (Yum Cha); Tee trinken');
INSERT INTO DICTIONARY (DICTIONARY_ID, ENGLISH, FRENCH, SPANISH, GERMAN) VALUES (8, 'good morning', 'bonjour (le matin)', 'buenos días', 'guten Morgen');
INSERT INTO DICTIONARY (DICTIONARY_ID, ENGLISH, FRENCH, SPANISH, GERMAN) VALUES (9, 'goodbye; see you again', 'au revoir', 'adiós; hasta luego', 'auf Wiedersehen; tschüss');
INSERT INTO DICTIONARY (DICTIONARY_ID, ENGLISH, FRENCH, SPANISH, GERMAN) VALUES (10, 'Chinese (language)', 'chinois (langue)', 'chino (idioma)', 'Chinesisch (Sprache)');
INSERT INTO DICTIONARY (DICTIONARY_ID, ENGLISH, FRENCH, SPANISH, GERMAN) VALUES (11, 'adult; grown-up', 'adulte ; grande personne', 'adulto', 'Erwachsener');
INSERT INTO DICTIONARY (DICTIONARY_ID, ENGLISH, FRENCH, SPANISH, GERMAN) VALUES (12, 'university', 'université', 'universidad', 'Universität');
INSERT INTO DICTIONARY (DICTIONARY_ID, ENGLISH, FRENCH, SPANISH, GERMAN) VALUES (13, 'secondary school; high school', 'école secondaire ; lycée', 'escuela secundaria', 'Mittelschule; Oberschule');
INSERT INTO DICTIONARY (DICTIONARY_ID, ENGLISH, FRENCH, SPANISH, GERMAN) VALUES (14, 'primary school', 'école primaire', 'escuela primaria', 'Grundschule');
INSERT INTO DICTIONARY (DICTIONARY_ID, ENGLISH, FRENCH, SPANISH, GERMAN) VALUES (15, 'student; pupil', 'étudiant ; élève', 'estudiante; alumno', 'Schüler; Student');
INSERT INTO DICTIONARY (DICTIONARY_ID, ENGLISH, FRENCH, SPANISH, GERMAN) VALUES (16, 'delicious; tasty (food)', 'délicieux ; bon (à manger)', 'delicioso; sabroso', 'lecker; schmackhaft');
INSERT INTO DICTIONARY (DICTIONARY_ID, ENGLISH, FRENCH, SPANISH, GERMAN) VALUES (17, 'to drink water', 'boire de l''eau', 'beber agua', 'Wasser trinken');
INSERT INTO DICTIONARY (DICTIONARY_ID, ENGLISH, FRENCH, SPANISH, GERMAN) VALUES (18, 'careful; to be careful; look out', 'prudent ; faire attention', 'cuidadoso; tener cuidado', 'vorsichtig; aufpassen');
INSERT INTO DICTIONARY (DICTIONARY_ID, ENGLISH, FRENCH, SPANISH, GERMAN) VALUES (19, 'today', 'aujourd''hui', 'hoy', 'heute');
INSERT INTO DICTIONARY (DICTIONARY_ID, ENGLISH, FRENCH, SPANISH, GERMAN) VALUES (20, 'saliva', 'salive', 'saliva', 'Speichel');
INSERT INTO DICTIONARY (DICTIONARY_ID, ENGLISH, FRENCH, SPANISH, GERMAN) VALUES (21, 'volcano', 'volcan', 'volcán', 'Vulkan');
INSERT INTO DICTIONARY (DICTIONARY_ID, ENGLISH, FRENCH, SPANISH, GERMAN) VALUES (22, 'landscape; scenery (mountains and rivers)', 'paysage (montagnes et eaux)', 'paisaje', 'Landschaft');
INSERT INTO DICTIONARY (DICTIONARY_ID, ENGLISH, FRENCH, SPANISH, GERMAN) VALUES (23, 'one day; a day', 'un jour ; une journée', 'un día', 'ein Tag');
INSERT INTO DICTIONARY (DICTIONARY_ID, ENGLISH, FRENCH, SPANISH, GERMAN) VALUES (24, '(to tell) the whole story in full detail; systematically', 'en détail ; de A à Z', 'con todo detalle; punto por punto', 'haarklein; in allen Einzelheiten');
INSERT INTO DICTIONARY (DICTIONARY_ID, ENGLISH, FRENCH, SPANISH, GERMAN) VALUES (25, 'wholeheartedly; with undivided attention', 'de tout cœur ; corps et âme', 'de todo corazón', 'mit ganzem Herzen; voll und ganz');
INSERT INTO DICTIONARY (DICTIONARY_ID, ENGLISH, FRENCH, SPANISH, GERMAN) VALUES (26, 'huge crowds of people; a sea of people', 'une foule immense ; noir de monde', 'un mar de gente', 'eine riesige Menschenmenge');
INSERT INTO DICTIONARY (DICTIONARY_ID, ENGLISH, FRENCH, SPANISH, GERMAN) VALUES (27, 'you', 'tu ; vous', 'tú', 'du');
INSERT INTO DICTIONARY (DICTIONARY_ID, ENGLISH, FRENCH, SPANISH, GERMAN) VALUES (28, 'good; well; very', 'bon ; bien ; très', 'bueno; bien; muy', 'gut; sehr');
INSERT INTO DICTIONARY (DICTIONARY_ID, ENGLISH, FRENCH, SPANISH, GERMAN) VALUES (29, 'to like; to be fond of', 'aimer ; apprécier', 'gustar; ser aficionado a', 'mögen; gern haben');
INSERT INTO DICTIONARY (DICTIONARY_ID, ENGLISH, FRENCH, SPANISH, GERMAN) VALUES (30, 'many; much; more', 'beaucoup ; nombreux', 'mucho; muchos', 'viel; viele');
INSERT INTO DICTIONARY (DICTIONARY_ID, ENGLISH, FRENCH, SPANISH, GERMAN) VALUES (31, 'to thank; thanks', 'remercier ; merci', 'agradecer; gracias', 'danken; Dank');
INSERT INTO DICTIONARY (DICTIONARY_ID, ENGLISH, FRENCH, SPANISH, GERMAN) VALUES (32, 'not; no (Cantonese negative)', 'ne ... pas ; non', 'no', 'nicht; nein');
INSERT INTO DICTIONARY (DICTIONARY_ID, ENGLISH, FRENCH, SPANISH, GERMAN) VALUES (33, 'should; ought to; that (aforementioned)', 'devoir ; il faut ; ce (susmentionné)', 'deber; debería', 'sollen; müssen');
INSERT INTO DICTIONARY (DICTIONARY_ID, ENGLISH, FRENCH, SPANISH, GERMAN) VALUES (34, 'to eat; food', 'manger ; nourriture', 'comer; comida', 'essen; Essen');
INSERT INTO DICTIONARY (DICTIONARY_ID, ENGLISH, FRENCH, SPANISH, GERMAN) VALUES (35, 'cooked rice; meal', 'riz cuit ; repas', 'arroz cocido; comida', 'gekochter Reis; Mahlzeit');
INSERT INTO DICTIONARY (DICTIONARY_ID, ENGLISH, FRENCH, SPANISH, GERMAN) VALUES (36, 'friend; companion', 'ami ; compagnon', 'amigo; compañero', 'Freund; Gefährte');
INSERT INTO DICTIONARY (DICTIONARY_ID, ENGLISH, FRENCH, SPANISH, GERMAN) VALUES (37, 'friend; friendly', 'ami ; amical', 'amigo; amistoso', 'Freund; freundlich');
INSERT INTO DICTIONARY (DICTIONARY_ID, ENGLISH, FRENCH, SPANISH, GERMAN) VALUES (38, 'to learn; to study; school', 'apprendre ; étudier', 'aprender; estudiar', 'lernen; studieren');
INSERT INTO DICTIONARY (DICTIONARY_ID, ENGLISH, FRENCH, SPANISH, GERMAN) VALUES (39, 'school', 'école', 'escuela', 'Schule');
INSERT INTO DICTIONARY (DICTIONARY_ID, ENGLISH, FRENCH, SPANISH, GERMAN) VALUES (40, 'to drink', 'boire', 'beber', 'trinken');
INSERT INTO DICTIONARY (DICTIONARY_ID, ENGLISH, FRENCH, SPANISH, GERMAN) VALUES (41, 'tea', 'thé', 'té', 'Tee');
INSERT INTO DICTIONARY (DICTIONARY_ID, ENGLISH, FRENCH, SPANISH, GERMAN) VALUES (42, 'early; morning', 'tôt ; matin', 'temprano; mañana', 'früh; Morgen');
INSERT INTO DICTIONARY (DICTIONARY_ID, ENGLISH, FRENCH, SPANISH, GERMAN) VALUES (43, 'morning; dawn', 'matin ; aube', 'mañana; alba', 'Morgen; Morgengrauen');
INSERT INTO DICTIONARY (DICTIONARY_ID, ENGLISH, FRENCH, SPANISH, GERMAN) VALUES (44, 'again; once more', 'encore ; de nouveau', 'otra vez; de nuevo', 'wieder; noch einmal');
INSERT INTO DICTIONARY (DICTIONARY_ID, ENGLISH, FRENCH, SPANISH, GERMAN) VALUES (45, 'to see; to meet', 'voir ; rencontrer', 'ver; encontrar', 'sehen; treffen');
INSERT INTO DICTIONARY (DICTIONARY_ID, ENGLISH, FRENCH, SPANISH, GERMAN) VALUES (46, 'I; me', 'je ; moi', 'yo; me', 'ich; mich');
INSERT INTO DICTIONARY (DICTIONARY_ID, ENGLISH, FRENCH, SPANISH, GERMAN) VALUES (47, 'he; she; it; him; her', 'il ; elle ; lui', 'él; ella', 'er; sie; es');
INSERT INTO DICTIONARY (DICTIONARY_ID, ENGLISH, FRENCH, SPANISH, GERMAN) VALUES (48, 'to be; yes; it is', 'être ; oui ; c''est', 'ser; sí', 'sein; ja');
INSERT INTO DICTIONARY (DICTIONARY_ID, ENGLISH, FRENCH, SPANISH, GERMAN) VALUES (49, 'person; people', 'personne ; gens', 'persona; gente', 'Mensch; Person');
INSERT INTO DICTIONARY (DICTIONARY_ID, ENGLISH, FRENCH, SPANISH, GERMAN) VALUES (50, 'big; large; old (in age)', 'grand ; âgé', 'grande; mayor', 'groß; alt');
INSERT INTO DICTIONARY (DICTIONARY_ID, ENGLISH, FRENCH, SPANISH, GERMAN) VALUES (51, 'small; little', 'petit', 'pequeño', 'klein');
INSERT INTO DICTIONARY (DICTIONARY_ID, ENGLISH, FRENCH, SPANISH, GERMAN) VALUES (52, 'one', 'un', 'uno', 'eins');
INSERT INTO DICTIONARY (DICTIONARY_ID, ENGLISH, FRENCH, SPANISH, GERMAN) VALUES (53, 'two', 'deux', 'dos', 'zwei');
INSERT INTO DICTIONARY (DICTIONARY_ID, ENGLISH, FRENCH, SPANISH, GERMAN) VALUES (54, 'three', 'trois', 'tres', 'drei');
INSERT INTO DICTIONARY (DICTIONARY_ID, ENGLISH, FRENCH, SPANISH, GERMAN) VALUES (55, 'five', 'cinq', 'cinco', 'fünf');
INSERT INTO DICTIONARY (DICTIONARY_ID, ENGLISH, FRENCH, SPANISH, GERMAN) VALUES (56, 'ten', 'dix', 'diez', 'zehn');
INSERT INTO DICTIONARY (DICTIONARY_ID, ENGLISH, FRENCH, SPANISH, GERMAN) VALUES (57, 'mouth; opening', 'bouche ; ouverture', 'boca', 'Mund');
INSERT INTO DICTIONARY (DICTIONARY_ID, ENGLISH, FRENCH, SPANISH, GERMAN) VALUES (58, 'sun; day', 'soleil ; jour', 'sol; día', 'Sonne; Tag');
INSERT INTO DICTIONARY (DICTIONARY_ID, ENGLISH, FRENCH, SPANISH, GERMAN) VALUES (59, 'moon; month', 'lune ; mois', 'luna; mes', 'Mond; Monat');
INSERT INTO DICTIONARY (DICTIONARY_ID, ENGLISH, FRENCH, SPANISH, GERMAN) VALUES (60, 'mountain; hill', 'montagne ; colline', 'montaña', 'Berg');
INSERT INTO DICTIONARY (DICTIONARY_ID, ENGLISH, FRENCH, SPANISH, GERMAN) VALUES (61, 'water', 'eau', 'agua', 'Wasser');
INSERT INTO DICTIONARY (DICTIONARY_ID, ENGLISH, FRENCH, SPANISH, GERMAN) VALUES (62, 'fire', 'feu', 'fuego', 'Feuer');
INSERT INTO DICTIONARY (DICTIONARY_ID, ENGLISH, FRENCH, SPANISH, GERMAN) VALUES (63, 'wood; tree', 'bois ; arbre', 'madera; árbol', 'Holz; Baum');
INSERT INTO DICTIONARY (DICTIONARY_ID, ENGLISH, FRENCH, SPANISH, GERMAN) VALUES (64, 'woman; female; daughter', 'femme ; féminin ; fille', 'mujer; femenino', 'Frau; weiblich');
INSERT INTO DICTIONARY (DICTIONARY_ID, ENGLISH, FRENCH, SPANISH, GERMAN) VALUES (65, 'child; son; seed', 'enfant ; fils ; graine', 'hijo; niño; semilla', 'Kind; Sohn; Samen');
INSERT INTO DICTIONARY (DICTIONARY_ID, ENGLISH, FRENCH, SPANISH, GERMAN) VALUES (66, 'middle; centre; China', 'milieu ; centre ; Chine', 'medio; centro; China', 'Mitte; Zentrum; China');
INSERT INTO DICTIONARY (DICTIONARY_ID, ENGLISH, FRENCH, SPANISH, GERMAN) VALUES (67, 'writing; language; culture', 'écriture ; langue ; culture', 'escritura; lengua; cultura', 'Schrift; Sprache; Kultur');
INSERT INTO DICTIONARY (DICTIONARY_ID, ENGLISH, FRENCH, SPANISH, GERMAN) VALUES (68, 'to be born; to grow; raw; life', 'naître ; pousser ; cru ; vie', 'nacer; crudo; vida', 'geboren werden; wachsen; roh; Leben');
INSERT INTO DICTIONARY (DICTIONARY_ID, ENGLISH, FRENCH, SPANISH, GERMAN) VALUES (69, 'heart; mind', 'cœur ; esprit', 'corazón; mente', 'Herz; Geist');
INSERT INTO DICTIONARY (DICTIONARY_ID, ENGLISH, FRENCH, SPANISH, GERMAN) VALUES (70, 'now; the present; today', 'maintenant ; présent', 'ahora; hoy', 'jetzt; heute');
INSERT INTO DICTIONARY (DICTIONARY_ID, ENGLISH, FRENCH, SPANISH, GERMAN) VALUES (71, 'sky; heaven; day', 'ciel ; jour', 'cielo; día', 'Himmel; Tag');
INSERT INTO DICTIONARY (DICTIONARY_ID, ENGLISH, FRENCH, SPANISH, GERMAN) VALUES (72, 'up; above; on; previous', 'dessus ; en haut ; précédent', 'arriba; encima; anterior', 'oben; auf; vorig');
INSERT INTO DICTIONARY (DICTIONARY_ID, ENGLISH, FRENCH, SPANISH, GERMAN) VALUES (73, 'to go up; to climb; to board', 'monter ; grimper', 'subir', 'hinaufgehen; einsteigen');
INSERT INTO DICTIONARY (DICTIONARY_ID, ENGLISH, FRENCH, SPANISH, GERMAN) VALUES (74, 'down; below; under; next', 'dessous ; en bas ; suivant', 'abajo; debajo; siguiente', 'unten; unter; nächst');
INSERT INTO DICTIONARY (DICTIONARY_ID, ENGLISH, FRENCH, SPANISH, GERMAN) VALUES (75, 'meaning; idea; intention', 'sens ; idée ; intention', 'significado; idea; intención', 'Bedeutung; Idee; Absicht');
INSERT INTO DICTIONARY (DICTIONARY_ID, ENGLISH, FRENCH, SPANISH, GERMAN) VALUES (76, 'sea; ocean', 'mer ; océan', 'mar; océano', 'Meer; Ozean');

-- Example sentences (traditional characters). JYUTPING and YALE carry tone numbers; the STRUCTURE_*
-- columns describe the grammar pattern an example shows, when it shows one.
CREATE TABLE EXAMPLES (
  EXAMPLE_ID INTEGER PRIMARY KEY,
  CHINESE TEXT NOT NULL,
  JYUTPING TEXT NOT NULL DEFAULT '',
  YALE TEXT NOT NULL DEFAULT '',
  ENGLISH TEXT NOT NULL DEFAULT '',
  FRENCH TEXT NOT NULL DEFAULT '',
  SPANISH TEXT NOT NULL DEFAULT '',
  TURKISH TEXT NOT NULL DEFAULT '',
  INDONESIAN TEXT NOT NULL DEFAULT '',
  VIETNAMESE TEXT NOT NULL DEFAULT '',
  THAI TEXT NOT NULL DEFAULT '',
  GERMAN TEXT NOT NULL DEFAULT '',
  HUNGARIAN TEXT NOT NULL DEFAULT '',
  RUSSIAN TEXT NOT NULL DEFAULT '',
  STRUCTURE TEXT NOT NULL DEFAULT '',
  STRUCTURE_PINYIN TEXT NOT NULL DEFAULT '',
  STRUCTURE_ENGLISH TEXT NOT NULL DEFAULT '',
  STRUCTURE_FRENCH TEXT NOT NULL DEFAULT '',
  STRUCTURE_LEVEL TEXT NOT NULL DEFAULT ''
);
INSERT INTO EXAMPLES (EXAMPLE_ID, CHINESE, JYUTPING, YALE, ENGLISH, FRENCH, SPANISH, GERMAN, STRUCTURE, STRUCTURE_PINYIN, STRUCTURE_ENGLISH, STRUCTURE_FRENCH, STRUCTURE_LEVEL) VALUES (1, '你好，我係學生。', 'nei5 hou2, ngo5 hai6 hok6 saang1.', 'nei5 hou2, ngo5 hai6 hok6 saang1.', 'Hello, I am a student.', 'Bonjour, je suis étudiant.', 'Hola, soy estudiante.', 'Hallo, ich bin Student.', '主語 + 係 + 名詞', 'hai6', 'Subject + 係 + noun: "to be"', 'Sujet + 係 + nom : « être »', '1');
INSERT INTO EXAMPLES (EXAMPLE_ID, CHINESE, JYUTPING, YALE, ENGLISH, FRENCH, SPANISH, GERMAN, STRUCTURE, STRUCTURE_PINYIN, STRUCTURE_ENGLISH, STRUCTURE_FRENCH, STRUCTURE_LEVEL) VALUES (2, '多謝你！', 'do1 ze6 nei5!', 'do1 je6 nei5!', 'Thank you!', 'Merci !', '¡Gracias!', 'Danke!', '', '', '', '', '');
INSERT INTO EXAMPLES (EXAMPLE_ID, CHINESE, JYUTPING, YALE, ENGLISH, FRENCH, SPANISH, GERMAN, STRUCTURE, STRUCTURE_PINYIN, STRUCTURE_ENGLISH, STRUCTURE_FRENCH, STRUCTURE_LEVEL) VALUES (3, '唔該，我要一杯茶。', 'm4 goi1, ngo5 jiu3 jat1 bui1 caa4.', 'm4 goi1, ngo5 yiu3 yat1 bui1 cha4.', 'Excuse me, I''d like a cup of tea.', 'S''il vous plaît, je voudrais une tasse de thé.', 'Por favor, quiero una taza de té.', 'Bitte, ich möchte eine Tasse Tee.', '', '', '', '', '');
INSERT INTO EXAMPLES (EXAMPLE_ID, CHINESE, JYUTPING, YALE, ENGLISH, FRENCH, SPANISH, GERMAN, STRUCTURE, STRUCTURE_PINYIN, STRUCTURE_ENGLISH, STRUCTURE_FRENCH, STRUCTURE_LEVEL) VALUES (4, '我哋去飲茶啦！', 'ngo5 dei6 heoi3 jam2 caa4 laa1!', 'ngo5 dei6 heui3 yam2 cha4 la1!', 'Let''s go for dim sum!', 'Allons prendre le thé et des dim sum !', '¡Vamos a tomar dim sum!', 'Lass uns Dim Sum essen gehen!', '', '', '', '', '');
INSERT INTO EXAMPLES (EXAMPLE_ID, CHINESE, JYUTPING, YALE, ENGLISH, FRENCH, SPANISH, GERMAN, STRUCTURE, STRUCTURE_PINYIN, STRUCTURE_ENGLISH, STRUCTURE_FRENCH, STRUCTURE_LEVEL) VALUES (5, '你食咗飯未呀？', 'nei5 sik6 zo2 faan6 mei6 aa3?', 'nei5 sik6 jo2 faan6 mei6 a3?', 'Have you eaten yet?', 'As-tu déjà mangé ?', '¿Ya has comido?', 'Hast du schon gegessen?', '動詞 + 咗 + … + 未？', 'zo2 … mei6', 'Verb + 咗 … 未?: "have you … yet?"', 'Verbe + 咗 … 未 ? : « as-tu déjà … ? »', '2');
INSERT INTO EXAMPLES (EXAMPLE_ID, CHINESE, JYUTPING, YALE, ENGLISH, FRENCH, SPANISH, GERMAN, STRUCTURE, STRUCTURE_PINYIN, STRUCTURE_ENGLISH, STRUCTURE_FRENCH, STRUCTURE_LEVEL) VALUES (6, '佢係我嘅好朋友。', 'keoi5 hai6 ngo5 ge3 hou2 pang4 jau5.', 'keui5 hai6 ngo5 ge3 hou2 pang4 yau5.', 'He is my good friend.', 'C''est mon bon ami.', 'Es mi buen amigo.', 'Er ist mein guter Freund.', '我 + 嘅 + 名詞', 'ge3', 'Possessive 嘅: "my …"', 'Possessif 嘅 : « mon … »', '1');
INSERT INTO EXAMPLES (EXAMPLE_ID, CHINESE, JYUTPING, YALE, ENGLISH, FRENCH, SPANISH, GERMAN, STRUCTURE, STRUCTURE_PINYIN, STRUCTURE_ENGLISH, STRUCTURE_FRENCH, STRUCTURE_LEVEL) VALUES (7, '我今日去學校。', 'ngo5 gam1 jat6 heoi3 hok6 haau6.', 'ngo5 gam1 yat6 heui3 hok6 haau6.', 'I am going to school today.', 'Je vais à l''école aujourd''hui.', 'Hoy voy a la escuela.', 'Heute gehe ich zur Schule.', '', '', '', '', '');
INSERT INTO EXAMPLES (EXAMPLE_ID, CHINESE, JYUTPING, YALE, ENGLISH, FRENCH, SPANISH, GERMAN, STRUCTURE, STRUCTURE_PINYIN, STRUCTURE_ENGLISH, STRUCTURE_FRENCH, STRUCTURE_LEVEL) VALUES (8, '早晨！你好嗎？', 'zou2 san4! nei5 hou2 maa3?', 'jou2 san4! nei5 hou2 ma3?', 'Good morning! How are you?', 'Bonjour ! Comment vas-tu ?', '¡Buenos días! ¿Cómo estás?', 'Guten Morgen! Wie geht es dir?', '', '', '', '', '');
INSERT INTO EXAMPLES (EXAMPLE_ID, CHINESE, JYUTPING, YALE, ENGLISH, FRENCH, SPANISH, GERMAN, STRUCTURE, STRUCTURE_PINYIN, STRUCTURE_ENGLISH, STRUCTURE_FRENCH, STRUCTURE_LEVEL) VALUES (9, '再見，聽日見！', 'zoi3 gin3, ting1 jat6 gin3!', 'joi3 gin3, ting1 yat6 gin3!', 'Goodbye, see you tomorrow!', 'Au revoir, à demain !', '¡Adiós, hasta mañana!', 'Tschüss, bis morgen!', '', '', '', '', '');
INSERT INTO EXAMPLES (EXAMPLE_ID, CHINESE, JYUTPING, YALE, ENGLISH, FRENCH, SPANISH, GERMAN, STRUCTURE, STRUCTURE_PINYIN, STRUCTURE_ENGLISH, STRUCTURE_FRENCH, STRUCTURE_LEVEL) VALUES (10, '佢識講中文。', 'keoi5 sik1 gong2 zung1 man4.', 'keui5 sik1 gong2 jung1 man4.', 'He can speak Chinese.', 'Il sait parler chinois.', 'Sabe hablar chino.', 'Er kann Chinesisch sprechen.', '識 + 動詞', 'sik1', '識 + verb: "to know how to"', '識 + verbe : « savoir »', '2');
INSERT INTO EXAMPLES (EXAMPLE_ID, CHINESE, JYUTPING, YALE, ENGLISH, FRENCH, SPANISH, GERMAN, STRUCTURE, STRUCTURE_PINYIN, STRUCTURE_ENGLISH, STRUCTURE_FRENCH, STRUCTURE_LEVEL) VALUES (11, '過馬路要小心啲！', 'gwo3 maa5 lou6 jiu3 siu2 sam1 di1!', 'gwo3 ma5 lou6 yiu3 siu2 sam1 di1!', 'Be careful when you cross the road!', 'Fais attention en traversant la rue !', '¡Ten cuidado al cruzar la calle!', 'Sei vorsichtig, wenn du die Straße überquerst!', '', '', '', '', '');
INSERT INTO EXAMPLES (EXAMPLE_ID, CHINESE, JYUTPING, YALE, ENGLISH, FRENCH, SPANISH, GERMAN, STRUCTURE, STRUCTURE_PINYIN, STRUCTURE_ENGLISH, STRUCTURE_FRENCH, STRUCTURE_LEVEL) VALUES (12, '呢度好多人。', 'ni1 dou6 hou2 do1 jan4.', 'ni1 dou6 hou2 do1 yan4.', 'There are a lot of people here.', 'Il y a beaucoup de monde ici.', 'Aquí hay mucha gente.', 'Hier sind viele Leute.', '好 + 形容詞', 'hou2', '好 + adjective: "very …"', '好 + adjectif : « très … »', '1');
INSERT INTO EXAMPLES (EXAMPLE_ID, CHINESE, JYUTPING, YALE, ENGLISH, FRENCH, SPANISH, GERMAN, STRUCTURE, STRUCTURE_PINYIN, STRUCTURE_ENGLISH, STRUCTURE_FRENCH, STRUCTURE_LEVEL) VALUES (13, '我想飲水。', 'ngo5 soeng2 jam2 seoi2.', 'ngo5 seung2 yam2 seui2.', 'I want to drink some water.', 'Je veux boire de l''eau.', 'Quiero beber agua.', 'Ich möchte Wasser trinken.', '', '', '', '', '');
INSERT INTO EXAMPLES (EXAMPLE_ID, CHINESE, JYUTPING, YALE, ENGLISH, FRENCH, SPANISH, GERMAN, STRUCTURE, STRUCTURE_PINYIN, STRUCTURE_ENGLISH, STRUCTURE_FRENCH, STRUCTURE_LEVEL) VALUES (14, '呢碟飯好好食。', 'ni1 dip6 faan6 hou2 hou2 sik6.', 'ni1 dip6 faan6 hou2 hou2 sik6.', 'This plate of rice is really delicious.', 'Ce plat de riz est vraiment délicieux.', 'Este plato de arroz está muy rico.', 'Dieser Teller Reis ist sehr lecker.', '', '', '', '', '');
INSERT INTO EXAMPLES (EXAMPLE_ID, CHINESE, JYUTPING, YALE, ENGLISH, FRENCH, SPANISH, GERMAN, STRUCTURE, STRUCTURE_PINYIN, STRUCTURE_ENGLISH, STRUCTURE_FRENCH, STRUCTURE_LEVEL) VALUES (15, '佢係大學生。', 'keoi5 hai6 daai6 hok6 saang1.', 'keui5 hai6 daai6 hok6 saang1.', 'She is a university student.', 'Elle est étudiante à l''université.', 'Es estudiante universitaria.', 'Sie ist Studentin.', '', '', '', '', '');
INSERT INTO EXAMPLES (EXAMPLE_ID, CHINESE, JYUTPING, YALE, ENGLISH, FRENCH, SPANISH, GERMAN, STRUCTURE, STRUCTURE_PINYIN, STRUCTURE_ENGLISH, STRUCTURE_FRENCH, STRUCTURE_LEVEL) VALUES (16, '新年啲街市人山人海。', 'san1 nin4 di1 gaai1 si5 jan4 saan1 jan4 hoi2.', 'san1 nin4 di1 gaai1 si5 yan4 saan1 yan4 hoi2.', 'At New Year the markets are packed with people.', 'Au Nouvel An, les marchés sont noirs de monde.', 'En Año Nuevo los mercados están abarrotados.', 'Zu Neujahr sind die Märkte voller Menschen.', '', '', '', '', '');
INSERT INTO EXAMPLES (EXAMPLE_ID, CHINESE, JYUTPING, YALE, ENGLISH, FRENCH, SPANISH, GERMAN, STRUCTURE, STRUCTURE_PINYIN, STRUCTURE_ENGLISH, STRUCTURE_FRENCH, STRUCTURE_LEVEL) VALUES (17, '佢一五一十噉講晒俾我聽。', 'keoi5 jat1 ng5 jat1 sap6 gam2 gong2 saai3 bei2 ngo5 teng1.', 'keui5 yat1 ng5 yat1 sap6 gam2 gong2 saai3 bei2 ngo5 teng1.', 'He told me the whole story in full detail.', 'Il m''a tout raconté en détail.', 'Me lo contó todo con detalle.', 'Er hat mir alles haarklein erzählt.', '', '', '', '', '');
INSERT INTO EXAMPLES (EXAMPLE_ID, CHINESE, JYUTPING, YALE, ENGLISH, FRENCH, SPANISH, GERMAN, STRUCTURE, STRUCTURE_PINYIN, STRUCTURE_ENGLISH, STRUCTURE_FRENCH, STRUCTURE_LEVEL) VALUES (18, '佢一心一意學中文。', 'keoi5 jat1 sam1 jat1 ji3 hok6 zung1 man4.', 'keui5 yat1 sam1 yat1 yi3 hok6 jung1 man4.', 'She studies Chinese wholeheartedly.', 'Elle apprend le chinois de tout cœur.', 'Estudia chino de todo corazón.', 'Sie lernt mit ganzem Herzen Chinesisch.', '', '', '', '', '');
INSERT INTO EXAMPLES (EXAMPLE_ID, CHINESE, JYUTPING, YALE, ENGLISH, FRENCH, SPANISH, GERMAN, STRUCTURE, STRUCTURE_PINYIN, STRUCTURE_ENGLISH, STRUCTURE_FRENCH, STRUCTURE_LEVEL) VALUES (19, '我有三個朋友。', 'ngo5 jau5 saam1 go3 pang4 jau5.', 'ngo5 yau5 saam1 go3 pang4 yau5.', 'I have three friends.', 'J''ai trois amis.', 'Tengo tres amigos.', 'Ich habe drei Freunde.', '數字 + 個 + 名詞', 'go3', 'Number + 個 + noun (classifier)', 'Nombre + 個 + nom (classificateur)', '1');
INSERT INTO EXAMPLES (EXAMPLE_ID, CHINESE, JYUTPING, YALE, ENGLISH, FRENCH, SPANISH, GERMAN, STRUCTURE, STRUCTURE_PINYIN, STRUCTURE_ENGLISH, STRUCTURE_FRENCH, STRUCTURE_LEVEL) VALUES (20, '佢唔係老師。', 'keoi5 m4 hai6 lou5 si1.', 'keui5 m4 hai6 lou5 si1.', 'He is not a teacher.', 'Il n''est pas professeur.', 'No es profesor.', 'Er ist kein Lehrer.', '唔 + 動詞', 'm4', '唔 + verb: negation "not"', '唔 + verbe : négation « ne … pas »', '1');
INSERT INTO EXAMPLES (EXAMPLE_ID, CHINESE, JYUTPING, YALE, ENGLISH, FRENCH, SPANISH, GERMAN, STRUCTURE, STRUCTURE_PINYIN, STRUCTURE_ENGLISH, STRUCTURE_FRENCH, STRUCTURE_LEVEL) VALUES (21, '今日好熱。', 'gam1 jat6 hou2 jit6.', 'gam1 yat6 hou2 yit6.', 'It is very hot today.', 'Il fait très chaud aujourd''hui.', 'Hoy hace mucho calor.', 'Heute ist es sehr heiß.', '', '', '', '', '');
COMMIT;
